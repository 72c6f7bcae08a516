package com.pridario.cr7grannyhorror.grannyplayfootball;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}
