package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network's Ad (the SDK is served by no registry here), with the
 * load configuration that buildLoadAdConfig() starts: the listener that a load reports to.
 */
public interface Ad {

    class LoadConfig<L extends AdListener> {
        L listener;

        public LoadConfig<L> withAdListener(L listener) {
            this.listener = listener;
            return this;
        }

        public LoadConfig<L> build() {
            return this;
        }
    }
}
