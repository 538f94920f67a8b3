package x.lib.base.mvp;

/**
 * Marker of a view (screen) that a presenter reports to.
 */
public interface BaseView {
}
