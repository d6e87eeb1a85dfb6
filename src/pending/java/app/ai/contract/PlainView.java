package app.ai.contract;

import mvp.DisposableHost;

/**
 * Declares nothing of its own and only supplies the DisposableHost contract to implementers.
 */
public interface PlainView extends DisposableHost{
}
