/*
 * Loads the task list for a school and a game role and passes a TaskModel with result type 3 to
 * the ITaskView on the main thread. Each subscription is added to a CompositeDisposable that
 * onDestroy disposes.
 */
package cn.garteno.dylan.step.activity.school.presenter;

import cn.garteno.dylan.step.activity.school.ipresenter.ITaskPresenter;
import cn.garteno.dylan.step.activity.school.iview.ITaskView;
import cn.garteno.dylan.step.baseui.BasePresenter;
import cn.garteno.dylan.step.model.TaskModel;
import cn.garteno.dylan.step.net.NetWork;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class TaskPresenter extends BasePresenter<ITaskView> implements ITaskPresenter {

    private final CompositeDisposable disposables = new CompositeDisposable();

    private Observer<TaskModel> observer = new Observer<TaskModel>() {
        @Override
        public void onSubscribe(@NonNull Disposable d) {
            disposables.add(d);
        }

        @Override
        public void onNext(@NonNull TaskModel entity) {
            // Results of any other type are dropped without a view call.
            if (entity.getResultType() == 3) {
                mView.showComplete(entity);
            }
        }

        @Override
        public void onError(@NonNull Throwable e) {

        }

        @Override
        public void onComplete() {

        }
    };

    @Override
    protected void onDestroy() {
        // After dispose(), any later loadingData subscription is disposed the moment it is added.
        disposables.dispose();
    }

    @Override
    public void loadingData(int SchoolId, int GameRoleId) {
        // The role id goes first and the school id second, the reverse of this method's own
        // parameter order.
        NetWork.getSslApi().GetSchoolAssignments( GameRoleId, SchoolId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

}
