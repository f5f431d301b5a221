/*
 * Callback that passes two integers, an index and an image, between components.
 */
package alnelin.bookcovermakerpro.AppInterface;

public interface OnDataPassListener {

    void onDataPass(int currentIndex, int currentImage);

}
