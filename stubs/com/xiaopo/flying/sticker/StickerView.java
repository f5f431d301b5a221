// Stand-in for the sticker canvas library (com.xiaopo.flying.sticker): written for this app.
// Only the listener interface is kept here; the canvas itself is StickerLayout.
package com.xiaopo.flying.sticker;

/**
 * Not a view, unlike the library's.
 */
public class StickerView {

    public interface OnStickerOperationListener {
        void onStickerAdded(Sticker sticker);

        void onStickerClicked(Sticker sticker);

        void onStickerDeleted(Sticker sticker);

        void onStickerDragFinished(Sticker sticker);

        void onStickerZoomFinished(Sticker sticker);

        void onStickerFlipped(Sticker sticker);

        void onStickerDoubleTapped(Sticker sticker);
    }
}
