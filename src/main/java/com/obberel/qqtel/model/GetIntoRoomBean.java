package com.obberel.qqtel.model;

/**
 * Body telling the server a user entered or left a call room.
 */
public class GetIntoRoomBean {
    public String recordId;
    public String userId;

    /**
     * The same body serves for both entering and leaving a room.
     */
    public GetIntoRoomBean(String recordId, String userId) {
        this.recordId = recordId;
        this.userId = userId;
    }
}
