/*
 * Decodes the moov box layout from a Bundle: the moov length, the offset in front of it, whether
 * the file exists and whether moov sits at the tail. Each entry is parsed on its own. Unlike the
 * -1 field defaults, a missing or unparsable number becomes 0, and a missing flag becomes false.
 * The mdat offset is computed once, at construction. isValid needs a non-negative offset, a
 * positive length and an existing file.
 */
package com.zenvelor.videocache.internalinterface;

import android.os.Bundle;

import com.dortefen.bangjob.permission.LogProxy;

/**
 * @Description: 解析bundle获取moov信息
 */
public class MoovInfo {

    private static final String KEY_MOOV_LENGTH="moov_length";
    private static final String KEY_FILE_OFFSET="file_offset";
    private static final String KEY_FILE_EXIST="file_exist";
    private static final String KEY_MOOV_AT_TAIL="moov_at_tail";

    private long fileOffset = -1;
    private long moovLength = -1;
    private long mdatOffset;
    private boolean fileExist = false;
    private boolean moovAtTail=false;
    public MoovInfo(Bundle bundle){
        Object moovObj = bundle.get(KEY_MOOV_LENGTH);
        Object fileOffsetObj = bundle.get(KEY_FILE_OFFSET);
        Object fileExistObj = bundle.get(KEY_FILE_EXIST);
        Object moovAtTailObj = bundle.get(KEY_MOOV_AT_TAIL);
        LogProxy.e("MoovInfo","bundle:"+bundle+"————hashcode:"+bundle.hashCode()+"  moovStr:"+moovObj);
        long tempFileOffset = 0;
        long tempMoovLength = 0;
        boolean tempFileExist=false;
        boolean tempAtTail=false;
        try {
            tempMoovLength = Long.valueOf(moovObj.toString());
        }catch (Exception e){

        }
        try {
            tempFileOffset = Long.valueOf(fileOffsetObj.toString());
        }catch (Exception e){

        }
        try {
            int result=Integer.valueOf(fileExistObj.toString());
            // Any non-zero number counts as true, unlike MediaInfo's flag, which needs exactly 1.
            tempFileExist=result!=0;
        }catch (Exception e){

        }
        try {
            int result=Integer.valueOf(moovAtTailObj.toString());
            tempAtTail=result!=0;
        }catch (Exception e){

        }
        this.fileOffset = tempFileOffset;
        this.moovLength = tempMoovLength;
        this.fileExist = tempFileExist;
        this.moovAtTail=tempAtTail;
        // Must come after the assignments above, because it reads those fields through the
        // getters.
        this.mdatOffset=getMdatOffsetFromMoov();
    }
    private long getMdatOffsetFromMoov(){
        // A moov at the tail gives 0. Otherwise the result is the offset plus the length, for
        // example 32 + 1000 = 1032.
        return isMoovAtTail() ? 0L : getFileOffset() + getMoovLength();
    }
    //需要moov字段的前面的长度
    public long getFileOffset() {
        return fileOffset;
    }
    //模拟moov下载完成后的offset
    public long getMdatOffset() {
        return mdatOffset;
    }

    public long getMoovLength() {
        return moovLength;
    }

    public boolean isFileExist() {
        return fileExist;
    }

    public boolean isMoovAtTail() {
        return moovAtTail;
    }

    public boolean isValid(){
        // A bundle without a moov length fails here, because that length parses to 0.
        return fileOffset>=0&&moovLength>0&&fileExist;
    }

    @Override
    public String toString() {
        return "MoovInfo{" +
                "fileOffset=" + fileOffset +
                ", moovLength=" + moovLength +
                ", fileExist=" + fileExist +
                ", moovAtTail=" + moovAtTail +
                ", mdatOffset=" + mdatOffset +
                '}';
    }
}
