// Stand-in for com.tencent.mmkv.MMKVHandler: told of a damaged store file; the answer says whether
// to discard (0) or try to recover (1) it.
package com.tencent.mmkv;

public interface MMKVHandler {
    default int onMMKVCRCCheckFail(String mmapID) {
        return 0;
    }

    default int onMMKVFileLengthError(String mmapID) {
        return 0;
    }
}
