/*
 * Declares the pieces that load a module's item list: the presenter takes a module id, the model
 * turns request parameters into an observable ModuleResult, and the view receives the resulting
 * list.
 */
package com.melmetro.southernfarmers.ui.index.icon.module;

import com.melmetro.lib.base.BaseModel;
import com.melmetro.lib.base.BasePresenter;
import com.melmetro.lib.base.BaseView;

import java.util.List;

import rx.Observable;

public interface ModuleContract {

    interface ModuleModel extends BaseModel{
        Observable<ModuleResult> getList(String params);
    }

    interface ModuleView extends BaseView{
        void getModuleSuccess(List<Module> mList);

    }

    abstract class ModulePresenter extends BasePresenter<ModuleModel,ModuleView>{
        public abstract void getList(String id);
    }

}
