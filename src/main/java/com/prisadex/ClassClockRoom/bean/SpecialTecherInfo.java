package com.prisadex.ClassClockRoom.bean;

/**
 * A picture row of the teacher list.
 */
public class SpecialTecherInfo {
    private String pic;

    public String getPic() {
        return pic;
    }
}
