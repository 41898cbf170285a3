package com.huawei.hms.nearby.nstackx.core;

/**
 * Carrier for transfer events: every field is public and written directly, and the getters below
 * give copies of the arrays.
 */
public class NstackxCoreMsg {
    public long mTransId;

    public byte[] mByteUserData;

    public String mUseData;

    public int mSessionId;

    public long mTotalBytes;

    public int mErrorCode;

    public int mClientSessionId;

    public int mMsgType;
    public String[] mFileNameList;
    public int mFileNumber;
    public long mBytesTransFerred;

    /**
     * Get byte array of user data
     *
     * @return byte array of user data, null when size of byte array is 0 or mByteUserData is null
     */
    public byte[] getUserData() {
        byte[] tmpByteData;
        if (mTotalBytes <= 0 || mByteUserData == null) {
            return null;
        } else {
            // mByteUserData must hold at least mTotalBytes bytes or arraycopy throws, and
            // mTotalBytes must fit in an int; only the first mTotalBytes bytes are returned.
            tmpByteData = new byte[(int) mTotalBytes];
            System.arraycopy(mByteUserData, 0, tmpByteData, 0, (int) mTotalBytes);
            return tmpByteData;
        }
    }

    /**
     * get transfer id
     *
     * @return long
     */
    public long getTransId() {
        return mTransId;
    }

    /**
     * get session id
     *
     * @return int
     */
    public int getSessionId() {
        return mSessionId;
    }

    /**
     * get total bytes
     *
     * @return long
     */
    public long getTotalBytes() {
        return mTotalBytes;
    }

    /**
     * get message type
     *
     * @return int
     */
    public int getMsgType() {
        return mMsgType;
    }

    /**
     * get error code
     *
     * @return int
     */
    public int getErrorCode() {
        return mErrorCode;
    }

    /**
     * get file name list
     *
     * @return String[]
     */
    public String[] getFileNames() {
        // A copy is returned so callers cannot change the stored list. The strings are shared,
        // which is fine because String is immutable.
        if (mFileNameList != null) {
            String[] targetArray = new String[mFileNameList.length];
            System.arraycopy(mFileNameList, 0, targetArray, 0, targetArray.length);
            return targetArray;
        } else {
            return null;
        }
    }

    /**
     * get bytes transferred
     *
     * @return long
     */
    public long getBytesTransferred() {
        return mBytesTransFerred;
    }

    /**
     * get deep copy of NstackxCoreMsg
     *
     * @return NstackxCoreMsg
     */
    public NstackxCoreMsg cloneWifiTransferCallback() {
        // Arrays are copied and every other field is assigned. mUseData is shared, which is fine
        // because String is immutable.
        NstackxCoreMsg cloneCallback = new NstackxCoreMsg();
        if (mFileNameList != null) {
            cloneCallback.mFileNameList = new String[mFileNameList.length];
            System.arraycopy(mFileNameList, 0, cloneCallback.mFileNameList, 0, cloneCallback.mFileNameList.length);
        }
        cloneCallback.mSessionId = this.mSessionId;
        cloneCallback.mMsgType = this.mMsgType;
        cloneCallback.mErrorCode = this.mErrorCode;
        cloneCallback.mTransId = this.mTransId;
        cloneCallback.mFileNumber = this.mFileNumber;
        cloneCallback.mBytesTransFerred = this.mBytesTransFerred;
        cloneCallback.mTotalBytes = this.mTotalBytes;
        cloneCallback.mUseData = this.mUseData;
        // Same rule as getUserData: with no bytes or a non-positive total, the clone's
        // mByteUserData stays null.
        if (this.mTotalBytes > 0 && this.mByteUserData != null) {
            cloneCallback.mByteUserData = new byte[(int) this.mTotalBytes];
            System.arraycopy(this.mByteUserData, 0, cloneCallback.mByteUserData, 0, (int) this.mTotalBytes);
        }
        cloneCallback.mClientSessionId = this.mClientSessionId;
        return cloneCallback;
    }
}
