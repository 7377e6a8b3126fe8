package com.mivevan.pistolgun;

public final class BuildConfig {
  public final static boolean DEBUG = true;
}
