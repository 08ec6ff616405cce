// Stand-in for RxPermissions' com.tbruyelle.rxpermissions2.RxPermissionsFragment (the library is not
// served here).
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.util.SparseArray;

import io.reactivex.Single;
import io.reactivex.subjects.SingleSubject;

/**
 * A fragment without a view that asks the system for permissions and passes the answer back.
 */
public class RxPermissionsFragment extends Fragment {

    private final SparseArray<SingleSubject<Boolean>> pending = new SparseArray<>();
    private int nextRequestCode = 42;

    public RxPermissionsFragment() {
        setRetainInstance(true);
    }

    Single<Boolean> request(String[] permissions) {
        SingleSubject<Boolean> answer = SingleSubject.create();
        // Request codes of fragments must fit in the lower 16 bits.
        int requestCode = nextRequestCode;
        nextRequestCode = nextRequestCode == 0xffff ? 42 : nextRequestCode + 1;
        pending.put(requestCode, answer);
        requestPermissions(permissions, requestCode);
        return answer;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        SingleSubject<Boolean> answer = pending.get(requestCode);
        if (answer == null) {
            return;
        }
        pending.remove(requestCode);
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        answer.onSuccess(granted);
    }
}
