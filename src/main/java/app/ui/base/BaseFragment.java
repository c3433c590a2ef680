/*
 * Gives fragments a common base that, once attached to a BaseActivity, keeps that activity in
 * activity and, if the host implements ResultListener, also in listener. Both are read by
 * showToast and getDataManager, so those need a BaseActivity host between onAttach and onDetach.
 * Subclasses that bind views store the Unbinder in unbinder so that onDestroy releases the
 * bindings.
 */
package app.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import butterknife.Unbinder;

import app.repository.AppSession;

import com.norrinia.conversationpro.ui.base.BaseActivity;

public abstract class BaseFragment extends Fragment {
    public Unbinder unbinder;
    public BaseActivity activity;
    public ResultListener listener;

    public interface ResultListener {
        void onResult(boolean closeSelf, boolean random, String data);
    }

    public void showToast(@StringRes int stringId) {
        Toast.makeText(activity, stringId, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only a BaseActivity host is kept; any other context leaves activity and listener as they
        // were.
        if (context instanceof BaseActivity) {
            BaseActivity activity = (BaseActivity) context;
            try {
                if (getActivity() instanceof ResultListener)
                    listener = (ResultListener) getActivity();
            } catch (Exception ignored) {
            }
            this.activity = activity;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(false);
    }

    @Override
    public void onDestroy() {
        // Unbinding happens only if a subclass stored an Unbinder.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        // After detach, activity is null, so getDataManager and showToast must not be called until
        // the next attach.
        this.activity = null;
        super.onDetach();
    }

    public AppSession getDataManager() {
        return activity.getAppHelper();
    }
}
