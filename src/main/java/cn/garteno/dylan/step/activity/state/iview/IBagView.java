/*
 * Callbacks a bag screen implements for three events: loading starts, a BagBean arrives, or the
 * request fails.
 */
package cn.garteno.dylan.step.activity.state.iview;

import cn.garteno.dylan.step.model.BagBean;

public interface IBagView {
    public void showLoading();

    public void showComplete(BagBean mbag);

    public void showError();
}
