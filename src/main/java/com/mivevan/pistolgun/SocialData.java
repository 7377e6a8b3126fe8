/*
 * Fills the screen with a JavaScript-enabled WebView and loads one Facebook page into it, once, in
 * onCreate.
 */
package com.mivevan.pistolgun;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Facebook's like page ("1") or share page ("2", or any other id) for the app's store page, picked
 * by the EXTRA_SESSION_ID that the menu's dialog sends.
 */
public class SocialData extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		WebView web=new WebView(this);
		web.getSettings().setJavaScriptEnabled(true);
		web.setWebViewClient(new WebViewClient());
		setContentView(web);
		// Uri.encode escapes the whole store link, colon, slashes, question mark and equals sign
		// included, so it travels as a single query value.
		String page=Uri.encode("https://play.google.com/store/apps/details?id=com.mivevan.pistolgun");
		// A missing extra gives null, which falls to the share page.
		if("1".equals(getIntent().getStringExtra("EXTRA_SESSION_ID")))
			web.loadUrl("https://www.facebook.com/plugins/like.php?href="+page);
		else
			web.loadUrl("https://www.facebook.com/sharer/sharer.php?u="+page);
	}
}
