package com.example;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandManager;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_3417;
import net.minecraft.class_3532;
import net.minecraft.class_3966;

@Environment(EnvType.CLIENT)
public class DurabilityBarEntityHealthIndicatorClient implements ClientModInitializer {
    // Constants for health bar appearance
    private static final int BAR_WIDTH = 91;
    private static final int BAR_HEIGHT = 3;
    private static final int BACKGROUND_COLOR = 0xFF000000;
    private static final int SHADOW_COLOR = 0xFF000000;
    private static final float ANIMATION_SPEED = 0.1f;
    private static final long FADE_DURATION = 2000;

    // Store the current and target health values for smooth animation
    private float displayedHealth = 1.0f;
    private float targetHealth = 1.0f;
    private class_1297 lastTarget = null;
    private class_1309 trackedEntity = null;  // Store the entity we're tracking
    private boolean isEnabled = true;
    private long lastTargetTime = 0;
    private String lastEntityName = "";
    private float lastMaxHealth = 20.0f;  // Store last known max health

    @Override
    public void onInitializeClient() {
        // Register the toggle command
        registerToggleCommand();

        // Register for the HUD rendering callback
        HudRenderCallback.EVENT.register((context, delta) -> {
            // Returning here leaves all tracking state as it was, so re-enabling resumes from the
            // stored values.
            if (!isEnabled) return;

            class_310 client = class_310.method_1551();
            boolean isTargetingEntity = false;

            // If we're looking at an entity, start tracking it
            if (client.field_1765 instanceof class_3966 hitResult) {
                class_1297 targetEntity = hitResult.method_17782();
                if (targetEntity instanceof class_1309 livingEntity) {
                    isTargetingEntity = true;
                    trackedEntity = livingEntity;  // Store the entity reference

                    // Reset values immediately if this is a new entity
                    if (lastTarget != targetEntity) {
                        float health = livingEntity.method_6032();
                        float maxHealth = livingEntity.method_6063();
                        float currentHealth = health / maxHealth;
                        displayedHealth = currentHealth;
                        targetHealth = currentHealth;
                        lastTarget = targetEntity;
                        lastEntityName = livingEntity.method_5477().getString();
                        lastMaxHealth = maxHealth;
                    }

                    // Get current health directly from the tracked entity
                    float health = livingEntity.method_6032();
                    float maxHealth = livingEntity.method_6063();
                    targetHealth = class_3532.method_15363(health / maxHealth, 0.0f, 1.0f);
                    // Refreshed only while looking at a living entity, so the fade counts from the
                    // last frame it was in view.
                    lastTargetTime = System.currentTimeMillis();
                }
            } else if (trackedEntity != null && trackedEntity.method_5805()) {
                // If we're not looking at an entity but we're still tracking one,
                // continue updating its health
                float health = trackedEntity.method_6032();
                float maxHealth = trackedEntity.method_6063();
                targetHealth = class_3532.method_15363(health / maxHealth, 0.0f, 1.0f);
            }

            // If we're not targeting an entity and it's been 2 seconds or more, reset values
            long timeSinceLastTarget = System.currentTimeMillis() - lastTargetTime;
            // Before anything is targeted, lastTargetTime is 0, so the elapsed time is huge and
            // this reset runs. Clearing lastTarget makes a later look at the same entity count as
            // new again.
            if (!isTargetingEntity && timeSinceLastTarget >= FADE_DURATION) {
                lastTarget = null;
                trackedEntity = null;
                targetHealth = 1.0f;
                displayedHealth = 1.0f;
            }
            // Only proceed with rendering if we should be showing the bar
            else {
                // Fades linearly after looking away. For example, 500 ms later alpha is 1 -
                // 500/2000 = 0.75.
                float alpha = isTargetingEntity ? 1.0f : (1.0f - (float)timeSinceLastTarget / FADE_DURATION);

                // Smoothly animate between the current and target health
                displayedHealth = class_3532.method_16439(ANIMATION_SPEED, displayedHealth, targetHealth);
                // Truncates toward zero. For example, 91 * 0.5 = 45.5 gives a 45-pixel fill.
                int barWidth = (int) (BAR_WIDTH * displayedHealth);
                int barColor = getHealthBarColor(displayedHealth, alpha);

                // Position the bar horizontally centered, 100 pixels above the bottom of the screen
                int scaledWidth = client.method_22683().method_4486();
                int scaledHeight = client.method_22683().method_4502();
                // For example, a scaled width of 427 gives (427 - 91) / 2 = 168.
                int barX = (scaledWidth - BAR_WIDTH) / 2;
                int barY = scaledHeight - 100;

                // Apply alpha to colors
                int alphaValue = (int)(alpha * 255) << 24;
                int adjustedBackgroundColor = (BACKGROUND_COLOR & 0x00FFFFFF) | alphaValue;
                int adjustedShadowColor = (SHADOW_COLOR & 0x00FFFFFF) | alphaValue;

                // Draw background
                context.method_25294(barX, barY, barX + BAR_WIDTH, barY + BAR_HEIGHT, adjustedBackgroundColor);
                // Draw shadow
                context.method_25294(barX, barY + BAR_HEIGHT, barX + BAR_WIDTH, barY + BAR_HEIGHT + 2, adjustedShadowColor);
                // Draw health bar fill
                context.method_25294(barX, barY, barX + barWidth, barY + BAR_HEIGHT, barColor);

                // Create the text components
                String healthText = String.format("%.1f%%", displayedHealth * 100);
                // Scales the stored max by the animated fraction, so this figure animates too. For
                // example, 0.5 of 20 shows "10.0/20.0".
                String entityHealth = String.format("%.1f/%.1f", displayedHealth * lastMaxHealth, lastMaxHealth);
                String combinedText = lastEntityName + " §r- " + healthText + " §7(§r" + entityHealth + "§rHP§7)";

                // Centres the text over the bar. The offset goes negative when the text is wider
                // than 91 pixels.
                int textX = barX + (BAR_WIDTH - client.field_1772.method_1727(combinedText)) / 2;
                int textY = barY - 11;
                int textColor = 0x00FFFFFF | ((int)(alpha * 255) << 24);
                context.method_25303(client.field_1772, combinedText, textX, textY, textColor);
            }
        });
    }

    private void registerToggleCommand() {
        ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) -> {
            dispatcher.register(ClientCommandManager.literal("togglehpdurabar")
                    .executes(context -> {
                        isEnabled = !isEnabled;
                        class_310 client = class_310.method_1551();
                        String status = isEnabled ? "§2enabled§7." : "§4disabled§7.";
                        client.field_1724.method_7353(class_2561.method_43470("§7HP Durability Bar is toggled to: " + status), true);
                        client.field_1724.method_5783(class_3417.field_14701, 2.0f, 1.5f);
                        // Brigadier treats the returned value as the command result, and 1 signals
                        // success.
                        return 1;
                    }));
        });
    }

    /**
     * Blends from red at 0 to green at 1. For example, 0.5 gives 127 red and 127 green. Inputs
     * must stay within 0..1, or a channel spills into its neighbouring byte.
     */
    private int getHealthBarColor(float healthPercentage, float alpha) {
        // Calculate RGB components
        int red = (int)(255 * (1.0f - healthPercentage));
        int green = (int)(255 * healthPercentage);
        int blue = 0;

        // Combine with alpha
        return ((int)(alpha * 255) << 24) | (red << 16) | (green << 8) | blue;
    }
}
