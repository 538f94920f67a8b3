package x.lib.base.mvp;

/**
 * Marker of a presenter; contracts extend it with their operations.
 */
public interface BasePresenter {
}
