/*
 * A presenter offers clipboard access, token lookup and parsing of share-password text. The parsed
 * MapPoint goes to the single view callback. The view is bound through takeView rather than
 * through RxPresenter.
 */
package com.pelredor.dadainan.constract;

import android.content.Context;

import com.pelredor.dadainan.enetity.MapPoint;

public class ApplicationContract {
    public interface View {
        void analyticSharePasswordSuccess(MapPoint data);
    }

    public interface Presenter {
        void takeView(View view);

        void copyToClipboard(Context context, String content);

        String pasteFromClipboard(Context context);

        void analyticSharePassword(String text, String token);

        String getToken();
    }
}
