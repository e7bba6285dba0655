/*
 * Collects every RoleHandler bean that Spring finds and picks one by the role text stored for a
 * user.
 */
package com.syvavio.user.service.roles;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class RoleStrategy {

	@Autowired
	private List<RoleHandler> roleHandlers;

	/**
	 * The handler for the role text of USR_USER_MASTER.ROLE, or null for a role no handler serves.
	 */
	public RoleHandler getHandler(String role) {
		// A linear scan in which the first match wins, so a second handler for the same role is
		// never used. A null role matches no handler.
		return roleHandlers.stream().filter(handler -> handler.getUserRole().getName().equals(role))
				.findFirst().orElse(null);
	}
}
