package com.example;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DurabilityBarEntityHealthIndicator implements ModInitializer {
	/**
	 * Also used as the logger name below, so every line this mod logs carries this ID.
	 */
	public static final String MOD_ID = "durability-bar-entity-health-indicator";

	// This logger is used to write text to the console and the log file.
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
		// This code runs as soon as Minecraft is in a mod-load-ready state.
		// However, some things (like resources) may still be uninitialized.

		LOGGER.info("Hello Fabric world!");
	}
}
