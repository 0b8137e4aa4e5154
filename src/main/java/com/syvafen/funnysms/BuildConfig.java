package com.syvafen.funnysms;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
