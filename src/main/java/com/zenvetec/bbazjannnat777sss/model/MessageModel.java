/*
 * Holds one chat message whose seven values are fixed at construction; getters hand back the
 * stored strings unchanged, and createdAt stays text with no parsing here.
 */
package com.zenvetec.bbazjannnat777sss.model;

/**
 * One support chat message; sender is "user" or "admin".
 */
public class MessageModel {
    private final String message;
    private final String sender;
    private final String messageType;
    private final String mediaUrl;
    private final String createdAt;
    private final String fileName;
    private final String fileMime;

    /**
     * Arguments map by position onto the fields of the same name; all are String, so a swapped
     * message and sender, or mediaUrl and fileName, compiles silently.
     */
    public MessageModel(String message, String sender, String messageType, String mediaUrl, String createdAt, String fileName, String fileMime) {
        this.message = message;
        this.sender = sender;
        this.messageType = messageType;
        this.mediaUrl = mediaUrl;
        this.createdAt = createdAt;
        this.fileName = fileName;
        this.fileMime = fileMime;
    }

    public String getMessage() {
        return message;
    }

    public String getSender() {
        return sender;
    }

    public String getMessageType() {
        return messageType;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getFileName() {
        return fileName;
    }
}
