package unnamed;

/**
 * A drawable offered in the frame or sticker strip.
 */
public class FrameItem {
    public final Integer resId;

    public FrameItem(Integer resId) {
        this.resId = resId;
    }
}
