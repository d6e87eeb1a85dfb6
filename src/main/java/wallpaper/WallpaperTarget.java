/*
 * Three constants naming the screens a wallpaper targets: home, lock, both.
 */
package wallpaper;

public enum WallpaperTarget {
    HomeScreen,
    LockScreen,
    Both
}
