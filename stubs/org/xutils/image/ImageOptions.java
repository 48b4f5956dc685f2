// Stand-in for xUtils3's org.xutils.image.ImageOptions (not on Maven Central); the app uses it only as a type.
package org.xutils.image;

public class ImageOptions {
}
