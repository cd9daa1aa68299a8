package jalnero.batterysave;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
