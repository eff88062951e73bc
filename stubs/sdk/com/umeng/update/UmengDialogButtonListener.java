// Stand-in for the update SDK's dialog button listener (the real SDK is not served).
package com.umeng.update;

public interface UmengDialogButtonListener {
	void onClick(int status);
}
