/*
 * Operations a hosted web page can ask of its screen: a context, a request with a result callback,
 * result extras, and closing or going back.
 */
package com.quadetix.app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public interface WebViewHost {
	Context getContext();
	void startRequest(Intent intent, ActivityResultCallback callback);
	void setResultExtras(Bundle extras);
	void finishOrBack(boolean finish);
}
