package ly.img.android.pesdk.backend.video_core;

public final class BuildConfig {
  /** Is the build a debug build? */
  public static final boolean DEBUG = false;

  /** The application id. */
  public final static String APPLICATION_ID = "ly.img.android.pesdk.backend.video_core";

  /** The build type. */
  public final static String BUILD_TYPE = "release";

  /** Additional build flavor */
  public final static String FLAVOR = "";

  /** The VersionCode of the current build. */
  public final static int VERSION_CODE = 7000000;

  /** The VersionName of the current build. */
  public final static String VERSION_NAME = "7.0.0";
}
