package com;

/**
 * Entry to the requests made from one source.
 */
public class AppComponent {
    /**
     * Makes the overlay request; static so that one place decides how it is asked.
     */
    public static OverlayFactory overlayFactory = new OverlayFactory() {
        @Override
        public BaseAdTask create(AdRequest2 source) {
            return new PendingLoadTask(source);
        }
    };
    public final AdRequest2 source;

    public interface OverlayFactory {
        BaseAdTask create(AdRequest2 source);
    }

    public AppComponent(AdRequest2 source) {
        this.source = source;
    }

    public PermissionRequester runtime() {
        return new PermissionRequester(source);
    }
}
