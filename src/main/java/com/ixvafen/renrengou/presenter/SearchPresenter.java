package com.ixvafen.renrengou.presenter;

import com.ixvafen.renrengou.base.BasePresenter;
import com.ixvafen.renrengou.beans.XiangMuBean;
import com.ixvafen.renrengou.view.ArrayView;

/**
 * The filter screen's presenter. The screen asks the server nothing: it hands its choices to the
 * list presenters' static fields.
 */
public class SearchPresenter extends BasePresenter<ArrayView<XiangMuBean>> {
}
