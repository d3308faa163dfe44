package com.example.race;

public final class BuildConfig {
  public final static boolean DEBUG = true;
}
