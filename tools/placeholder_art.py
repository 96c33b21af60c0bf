#!/usr/bin/env python3
"""Writes the editor's placeholder art (plain PNG files) into src/main/res/drawable-nodpi.

No real art is drawn or fetched: each sticker is a solid disc and each frame a solid border with a
transparent middle, in colours spread around the hue circle so they are told apart. Run from the
project root: python3 tools/placeholder_art.py
"""
import colorsys, os, struct, zlib

OUT = os.path.join('src', 'main', 'res', 'drawable-nodpi')

# the sticker pages of StickerGridFragment name these numbers
EMOJI = (list(range(1, 29)) + list(range(31, 51)) + list(range(52, 61)) + [61, 63, 65, 67, 68, 69]
         + list(range(71, 82)) + [83, 85, 89, 90, 91, 93, 94, 95, 98, 107, 108, 109, 110]
         + list(range(121, 141)))
# the frame numbers of FrameProvider, and the size of each aspect type (suffix: width, height)
FRAMES = [1, 2, 3, 4, 5, 6, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18]
FRAME_SIZES = {'_11': (300, 300), '': (300, 400), '_916': (270, 480)}


def png(path, width, height, pixel):
    """pixel(x, y) gives (r, g, b, a); the image is written as 8-bit RGBA."""
    rows = bytearray()
    for y in range(height):
        rows.append(0)
        for x in range(width):
            rows.extend(pixel(x, y))

    def chunk(kind, data):
        return (struct.pack('>I', len(data)) + kind + data
                + struct.pack('>I', zlib.crc32(kind + data) & 0xffffffff))

    data = (b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', width, height, 8, 6, 0, 0, 0))
            + chunk(b'IDAT', zlib.compress(bytes(rows), 9)) + chunk(b'IEND', b''))
    with open(os.path.join(OUT, path), 'wb') as f:
        f.write(data)


def hue(i, saturation=0.75, value=0.95):
    """The i-th colour: golden-ratio steps around the hue circle keep neighbours far apart."""
    r, g, b = colorsys.hsv_to_rgb((i * 0.618034) % 1.0, saturation, value)
    return int(r * 255), int(g * 255), int(b * 255)


def disc(size, rgb):
    c = (size - 1) / 2.0
    radius2 = (size / 2.0 - 1) ** 2

    def pixel(x, y):
        inside = (x - c) ** 2 + (y - c) ** 2 <= radius2
        return rgb + (255,) if inside else (0, 0, 0, 0)
    return pixel


def border(width, height, rgb, thickness):
    def pixel(x, y):
        edge = x < thickness or y < thickness or x >= width - thickness or y >= height - thickness
        return rgb + (255,) if edge else (0, 0, 0, 0)
    return pixel


def main():
    os.makedirs(OUT, exist_ok=True)
    for i, n in enumerate(EMOJI):
        png('emoji_%02d.png' % n, 96, 96, disc(96, hue(i)))
    for i, n in enumerate(FRAMES):
        rgb = hue(i, 0.6, 0.9)
        for suffix, (w, h) in FRAME_SIZES.items():
            png('frame_%02d%s.png' % (n, suffix), w, h, border(w, h, rgb, min(w, h) // 12))
    # the handles drawn at a selected sticker's corners
    png('ic_delete.png', 48, 48, disc(48, (229, 57, 53)))
    png('ic_handle_scale_rotate.png', 48, 48, disc(48, (30, 136, 229)))
    png('ic_handle_edit.png', 48, 48, disc(48, (67, 160, 71)))
    # the filter preview shown when there is no photo thumbnail
    png('original.png', 120, 120, lambda x, y: (192, 128, 64, 255))


if __name__ == '__main__':
    main()
