package com.prisadex.ClassClockRoom.bean;

/**
 * One group of the use menu: its name and its number (puse_id). Equal when both are equal.
 */
public class MenuTagSection {
	private String menuTag;
	private int menuSection;

	public MenuTagSection(String menuTag, int menuSection) {
		this.menuTag = menuTag;
		this.menuSection = menuSection;
	}

	public String getMenuTag() {
		return menuTag;
	}

	public int getMenuSection() {
		return menuSection;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof MenuTagSection)) {
			return false;
		}
		MenuTagSection other = (MenuTagSection) o;
		return menuSection == other.menuSection
				&& (menuTag == null ? other.menuTag == null : menuTag.equals(other.menuTag));
	}

	@Override
	public int hashCode() {
		return 31 * menuSection + (menuTag == null ? 0 : menuTag.hashCode());
	}
}
