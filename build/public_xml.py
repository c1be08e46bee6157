#!/usr/bin/env python3
"""Writes values/public.xml pinning every resource that res/ defines to the id R.java gives it."""
import os, re, sys

r_java, res_dir, out = sys.argv[1:4]
ids, kind = {}, None
for line in open(r_java, encoding='utf-8'):
    m = re.search(r'static final class (\w+)', line)
    if m:
        kind = m.group(1)
        continue
    m = re.search(r'int\s+(\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;', line)
    if m and kind != 'styleable':
        ids[(kind, m.group(1))] = int(m.group(2), 0)

defined = set()
value_tags = {'string': 'string', 'color': 'color', 'dimen': 'dimen', 'style': 'style', 'attr': 'attr',
              'string-array': 'array', 'integer-array': 'array', 'array': 'array', 'integer': 'integer', 'bool': 'bool'}
for folder in sorted(os.listdir(res_dir)):
    kind = folder.split('-')[0]
    for name in sorted(os.listdir(os.path.join(res_dir, folder))):
        text = open(os.path.join(res_dir, folder, name), encoding='utf-8', errors='replace').read()
        if kind == 'values':
            for tag, attrs in re.findall(r'<([\w-]+)\s([^>]*)>', text):
                m = re.search(r'\bname="([^"]+)"', attrs)
                if not m:
                    continue
                if tag == 'item' and 'type="id"' in attrs:
                    defined.add(('id', m.group(1)))
                elif tag in value_tags:
                    defined.add((value_tags[tag], m.group(1)))
        else:
            defined.add((kind, os.path.splitext(os.path.splitext(name)[0])[0]))
        defined.update(('id', i) for i in re.findall(r'@\+id/(\w+)', text))

missing = sorted('%s/%s' % d for d in defined if (d[0], d[1].replace('.', '_')) not in ids)
if missing:
    sys.exit('resources that R.java does not name (their ids would clash): ' + ', '.join(missing))
with open(out, 'w', encoding='utf-8') as f:
    f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
    for kind, name in sorted(defined):
        if kind == 'id' and (kind, name) in ids:
            f.write('    <item type="id" name="%s"/>\n' % name)
    for kind, name in sorted(defined):
        value = ids.get((kind, name.replace('.', '_')))
        if value is not None:
            f.write('    <public type="%s" name="%s" id="0x%08x"/>\n' % (kind, name, value))
    f.write('</resources>\n')
