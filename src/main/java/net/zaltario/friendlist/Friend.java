package net.zaltario.friendlist;

import javax.persistence.Entity;
import javax.persistence.Id;

/**
 * One row of a player's one-way friend list: owner has added friend
 */
@Entity
public class Friend {
	@Id
	private int id;
	private String owner;
	private String friend;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getOwner() {
		return owner;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

	public String getFriend() {
		return friend;
	}

	public void setFriend(String friend) {
		this.friend = friend;
	}
}
