/*
 * Presenter with no members, extending BasePresenter without a view type.
 */
package com.ixvafen.renrengou.presenter;

import com.ixvafen.renrengou.base.BasePresenter;

public class MyMenuPresenter extends BasePresenter {

}
