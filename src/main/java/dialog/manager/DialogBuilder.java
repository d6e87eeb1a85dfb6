package dialog.manager;

/**
 * 功能描述：弹窗构建器接口
 * <p>
 * Builds the dialog that UpdateQueue shows in its turn.
 */
public interface DialogBuilder {
    /**
     * Makes a new dialog from the builder's settings each time it is called.
     */
    Updatable build();
}
