/*
 * Package names of related apps, plus fully qualified activity class names for the few that do not
 * start at the default home activity; a package and an activity name together are what
 * AppLauncher.launch takes.
 */
package com.pelvitix.util.config;

/**
 * The maker's apps. Each starts at its package's home.HomeActivity unless an activity is named here.
 */
public class AppPackages {
    public static final String BLEND_MIX = "com.belnofen.blendmix";
    public static final String SQUARE_MASTER = "com.belnofen.squaremaster";
    public static final String INSTA_SQUARE = "com.belnofen.instasquare";
    public static final String SQUARE_PIC = "com.belnofen.squarepic";
    public static final String MIRROR_PHOTO = "com.belnofen.mirrorphoto";
    public static final String PATTERNATOR = "com.belnofen.patternator";
    public static final String SIGHT_CAMERA = "com.belnofen.sightcamera";
    public static final String SQUARE_INSTA_PIC = "com.belnofen.squareinstapic";
    public static final String SQUARE_QUICK_PRO = "com.belnofen.squarequickpro";
    public static final String INSTA_SAVE = "com.belnofen.instasave";
    public static final String IMAGE_BLUR = "com.belnofen.imageblur";
    public static final String COLOR_SPLASH = "com.belnofen.colorsplash";
    public static final String UNFOLLOWER = "com.belnofen.unfollower";

    /**
     * Each activity name is its package plus a relative class path, so it stays fully qualified
     * and follows any change to the package constant it is built from.
     */
    public static final String PATTERNATOR_ACTIVITY = PATTERNATOR + ".pattern.PatternActivity";
    public static final String SQUARE_QUICK_PRO_ACTIVITY = SQUARE_QUICK_PRO + ".square.SquareActivity";
    public static final String SIGHT_CAMERA_ACTIVITY = SIGHT_CAMERA + ".camera.CameraActivity";
}
