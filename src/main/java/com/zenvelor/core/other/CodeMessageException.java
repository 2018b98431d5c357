/*
 * Checked exception that carries a numeric error code alongside its message, read back through
 * getCode.
 */
package com.zenvelor.core.other;

public class CodeMessageException extends Exception{
    private int code;

    public CodeMessageException(int code, String message){
        super(message);
        this.code = code;
    }

    public int getCode(){
        return code;
    }
}
