// Stand-in for the update SDK's answer (the real SDK is not served): there is never an update.
package com.umeng.update;

public class UpdateResponse {
}
