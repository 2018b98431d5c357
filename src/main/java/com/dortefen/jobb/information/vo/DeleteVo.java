package com.dortefen.jobb.information.vo;

/**
 * The answer to deleting a company video: a message when the server refused it, empty when the
 * video was deleted.
 */
public class DeleteVo {
    /**
     * Null or empty means the delete went through.
     */
    public String msg;
}
