package com.brilafen.teacher.login.bean;

import java.util.List;

/**
 * Texts and pictures of the certificates or awards, kept as JSON text in credentials_info / awards.
 * pics are the uploaded URLs; locaTopPic and locaBottomPic keep the local paths for re-editing.
 */
public class SelectListEntity {

    private List<String> text;
    private List<String> pics;
    private List<String> locaTopPic;
    private List<String> locaBottomPic;

    public List<String> getText() {
        return text;
    }

    public void setText(List<String> text) {
        this.text = text;
    }

    public List<String> getPics() {
        return pics;
    }

    public void setPics(List<String> pics) {
        this.pics = pics;
    }

    public List<String> getLocaTopPic() {
        return locaTopPic;
    }

    public void setLocaTopPic(List<String> locaTopPic) {
        this.locaTopPic = locaTopPic;
    }

    public List<String> getLocaBottomPic() {
        return locaBottomPic;
    }

    public void setLocaBottomPic(List<String> locaBottomPic) {
        this.locaBottomPic = locaBottomPic;
    }
}
