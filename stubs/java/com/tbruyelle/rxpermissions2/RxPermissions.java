// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2.RxPermissions): runtime permission requests as RxJava 2 streams.
package com.tbruyelle.rxpermissions2;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class RxPermissions {
    private final Fragment fragment;
    private final FragmentActivity activity;

    public RxPermissions(Fragment fragment) {
        this.fragment = fragment;
        this.activity = null;
    }

    public RxPermissions(FragmentActivity activity) {
        this.fragment = null;
        this.activity = activity;
    }

    /** One value when all answers are in: true if every permission is granted. */
    public Observable<Boolean> request(final String... permissions) {
        return requestEach(permissions).buffer(permissions.length).map(list -> {
            for (Permission p : list) {
                if (!p.granted) {
                    return false;
                }
            }
            return true;
        });
    }

    /** One Permission per name, in order; granted ones at once, the others after the user answers. */
    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.defer(() -> ask(permissions));
    }

    private Observable<Permission> ask(String[] permissions) {
        Context context = fragment != null ? fragment.requireContext() : activity;
        FragmentManager fm = fragment != null ? fragment.getChildFragmentManager() : activity.getSupportFragmentManager();
        List<Observable<Permission>> answers = new ArrayList<>();
        List<String> missing = new ArrayList<>();
        RxPermissionsFragment asker = null;
        for (String name : permissions) {
            // A permission revoked by device policy is not checked for here. The library answers
            // such a permission as denied, with no rationale, and does not ask for it.
            if (ContextCompat.checkSelfPermission(context, name) == PackageManager.PERMISSION_GRANTED) {
                answers.add(Observable.just(new Permission(name, true, false)));
                continue;
            }
            if (asker == null) {
                asker = RxPermissionsFragment.in(fm);
            }
            PublishSubject<Permission> subject = asker.subjects.get(name);
            if (subject == null) {
                subject = PublishSubject.create();
                asker.subjects.put(name, subject);
                missing.add(name);
            }
            answers.add(subject);
        }
        if (!missing.isEmpty()) {
            asker.ask(missing);
        }
        return Observable.concat(answers);
    }
}
