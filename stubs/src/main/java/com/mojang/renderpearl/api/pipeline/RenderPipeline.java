// Stand-in for the renderer's RenderPipeline: a named way of drawing.
package com.mojang.renderpearl.api.pipeline;

import net.minecraft.resources.Identifier;

public record RenderPipeline(Identifier location) { }
