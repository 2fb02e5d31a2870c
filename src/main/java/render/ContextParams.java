package render;

/**
 * The render context's parameters that FontManager hands to the font adapter with each lookup.
 */
public class ContextParams
{
}
