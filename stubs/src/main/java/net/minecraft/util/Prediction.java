// Stand-in for Minecraft's Prediction: which side predicts an action.
package net.minecraft.util;

public enum Prediction { SERVER_ONLY, CLIENT_PREDICTED }
