package com.ixvafen.renrengou.presenter;

import com.ixvafen.renrengou.base.BasePresenter;
import com.ixvafen.renrengou.beans.VipBean;
import com.ixvafen.renrengou.view.EntityView;

/**
 * The membership status screen's presenter; the screen refreshes the status itself by logging in
 * again, so nothing is asked of it.
 */
public class VipPresenter extends BasePresenter<EntityView<VipBean>> {
}
