#!/usr/bin/env python3
"""Android resource step of the Maven build (there is no Android Gradle plugin here).

Run by exec-maven-plugin in generate-sources, after maven-dependency-plugin wrote the AAR lists:
 1. unzips every AAR; its classes.jar (and libs/*.jar) go to target/classes, or to
    target/test-classes for AARs that only the tests use;
 2. copies each AAR's res/ with the fixes that Debian's aapt (aapt1) needs;
 3. runs aapt once over the app's res and every library's res: the app's R (and the framework's,
    through --extra-packages) in target/generated-sources/r, the resource table in
    target/resources.ap_ and the merged symbols in target/R.txt;
 4. writes one R class per library package with that library's symbols and the merged ids;
 5. writes Robolectric's test_config.properties.
"""
import os
import re
import shutil
import subprocess
import sys
import xml.etree.ElementTree as ET
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, 'target')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
APP_PACKAGE = 'com.cyrovan.LiveShopping'
EXTRA_PACKAGES = ['com.elvatra.mvpframework']
# Packages whose R class is checked in with fixed numbers (see res/values/public.xml).
FIXED_R_PACKAGES = {'com.renvaren.mob.pay', 'com.velnozo.multiple_image', 'com.yy.mobile.widget'}


def read_list(name):
    path = os.path.join(TARGET, name)
    if not os.path.exists(path):
        return []
    with open(path) as f:
        return [p for p in f.read().strip().split(os.pathsep) if p.endswith('.aar')]


def unzip_aar(aar):
    out = os.path.join(TARGET, 'aar', os.path.basename(aar)[:-4])
    if not os.path.isdir(out):
        with zipfile.ZipFile(aar) as z:
            z.extractall(out)
    return out


def extract_jars(aar_dir, classes_dir):
    jars = [os.path.join(aar_dir, 'classes.jar')]
    libs = os.path.join(aar_dir, 'libs')
    if os.path.isdir(libs):
        jars += [os.path.join(libs, j) for j in sorted(os.listdir(libs)) if j.endswith('.jar')]
    for jar in jars:
        if not os.path.exists(jar):
            continue
        with zipfile.ZipFile(jar) as z:
            for info in z.infolist():
                if info.is_dir() or info.filename.startswith('META-INF/'):
                    continue
                z.extract(info, classes_dir)


ID_TAG = re.compile(r'<id\s+name=')
ANDROID_ATTR = re.compile(r'<attr\s[^>]*name="android:[^"]*"[^>]*>')
FORMAT = re.compile(r'\s+format="[^"]*"')


def fixed_res_copy(aar_dir):
    """A copy of the AAR's res with the newer syntax that aapt1 rejects rewritten."""
    src = os.path.join(aar_dir, 'res')
    if not os.path.isdir(src):
        return None
    dst = os.path.join(aar_dir, 'res-aapt1')
    if os.path.isdir(dst):
        return dst
    shutil.copytree(src, dst)
    values = [d for d in os.listdir(dst) if d.startswith('values')]
    for d in values:
        for name in os.listdir(os.path.join(dst, d)):
            path = os.path.join(dst, d, name)
            with open(path, encoding='utf-8') as f:
                text = f.read()
            fixed = ID_TAG.sub('<item type="id" name=', text)
            fixed = ANDROID_ATTR.sub(lambda m: FORMAT.sub('', m.group(0)), fixed)
            if fixed != text:
                with open(path, 'w', encoding='utf-8') as f:
                    f.write(fixed)
    return dst


def library_package(aar_dir):
    manifest = os.path.join(aar_dir, 'AndroidManifest.xml')
    if not os.path.exists(manifest):
        return None
    with open(manifest, encoding='utf-8') as f:
        m = re.search(r'package="([^"]+)"', f.read())
    return m.group(1) if m else None


def read_symbols(path):
    """R.txt lines as {(type, name): (java type, value)}."""
    symbols = {}
    if not os.path.exists(path):
        return symbols
    with open(path, encoding='utf-8') as f:
        for line in f:
            parts = line.strip().split(' ', 3)
            if len(parts) == 4:
                symbols[(parts[1], parts[2])] = (parts[0], parts[3])
    return symbols


def write_ids_xml(res_dirs, symbols_files, out_dir):
    """Declares every id that any library or the app names, so ids used before their @+id work."""
    names = set()
    for path in symbols_files:
        names.update(name for (kind, name) in read_symbols(path) if kind == 'id')
    for res in res_dirs:
        for d in os.listdir(res):
            if not d.startswith('layout') and not d.startswith('menu') and not d.startswith('xml'):
                continue
            for name in os.listdir(os.path.join(res, d)):
                with open(os.path.join(res, d, name), encoding='utf-8', errors='replace') as f:
                    names.update(re.findall(r'@\+id/([A-Za-z0-9_]+)', f.read()))
    os.makedirs(os.path.join(out_dir, 'values'), exist_ok=True)
    with open(os.path.join(out_dir, 'values', 'ids.xml'), 'w', encoding='utf-8') as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
        for name in sorted(names):
            f.write('    <item type="id" name="%s"/>\n' % name)
        f.write('</resources>\n')


PUBLIC = re.compile(r'<public\s+type="(\w+)"[^>]*\sid="0x7f([0-9a-fA-F]{2})')
VALUE_TYPES = {'string-array': 'array', 'integer-array': 'array', 'declare-styleable': 'attr'}


def write_type_pins(app_res, res_dirs, out_dir):
    """aapt1 aborts ("First type is not attr!") when public.xml pins attr away from type 0x01 and
    any type is left unpinned: pins one entry of every other type to a free type id."""
    with open(os.path.join(app_res, 'values', 'public.xml'), encoding='utf-8') as f:
        pinned = {t: int(i, 16) for t, i in PUBLIC.findall(f.read())}
    names = {}
    for res in [app_res] + res_dirs:
        for d in sorted(os.listdir(res)):
            for file in sorted(os.listdir(os.path.join(res, d))):
                if not d.startswith('values'):
                    names.setdefault(d.split('-')[0], file.split('.')[0])
                    continue
                for e in ET.parse(os.path.join(res, d, file)).getroot():
                    kind = e.get('type') if e.tag == 'item' else VALUE_TYPES.get(e.tag, e.tag)
                    if e.get('name') and kind not in ('public', 'style', 'attr', 'eat-comment'):
                        names.setdefault(kind, e.get('name'))
    free = (i for i in range(2, 0x100) if i not in pinned.values())
    os.makedirs(os.path.join(out_dir, 'values'), exist_ok=True)
    with open(os.path.join(out_dir, 'values', 'public_types.xml'), 'w', encoding='utf-8') as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
        for kind in sorted(set(names) - set(pinned)):
            f.write('    <public type="%s" name="%s" id="0x7f%02x0000"/>\n' % (kind, names[kind], next(free)))
        f.write('</resources>\n')


def write_library_r(package, lib_symbols, merged, out_root):
    by_type = {}
    for (kind, name), (jtype, _) in sorted(lib_symbols.items()):
        if (kind, name) in merged:
            by_type.setdefault(kind, []).append((jtype, name, merged[(kind, name)][1]))
    if not by_type:
        return
    out_dir = os.path.join(out_root, *package.split('.'))
    os.makedirs(out_dir, exist_ok=True)
    lines = ['package %s;' % package, '', 'public final class R {']
    for kind in sorted(by_type):
        lines.append('    public static final class %s {' % kind)
        for jtype, name, value in by_type[kind]:
            lines.append('        public static %s %s = %s;' % (jtype, name, value))
        lines.append('    }')
    lines.append('}')
    with open(os.path.join(out_dir, 'R.java'), 'w', encoding='utf-8') as f:
        f.write('\n'.join(lines) + '\n')


def main():
    main_aars = read_list('aars-main.txt')
    test_aars = [a for a in read_list('aars-test.txt') if a not in main_aars]
    classes = os.path.join(TARGET, 'classes')
    test_classes = os.path.join(TARGET, 'test-classes')
    res_dirs, symbol_files, libraries = [], [], []
    for aar in main_aars:
        d = unzip_aar(aar)
        extract_jars(d, classes)
        res = fixed_res_copy(d)
        if res:
            res_dirs.append(res)
        symbol_files.append(os.path.join(d, 'R.txt'))
        package = library_package(d)
        if package:
            libraries.append((package, os.path.join(d, 'R.txt')))
    for aar in test_aars:
        extract_jars(unzip_aar(aar), test_classes)

    app_res = os.path.join(ROOT, 'src', 'main', 'res')
    gen_res = os.path.join(TARGET, 'generated-res')
    write_ids_xml([app_res] + res_dirs, symbol_files, gen_res)
    write_type_pins(app_res, res_dirs, gen_res)

    r_out = os.path.join(TARGET, 'generated-sources', 'r')
    if os.path.isdir(r_out):
        shutil.rmtree(r_out)
    os.makedirs(r_out)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml'),
           '-S', app_res]
    for res in res_dirs:
        cmd += ['-S', res]
    cmd += ['-S', gen_res, '-I', FRAMEWORK,
            '--extra-packages', ':'.join(EXTRA_PACKAGES),
            '-J', r_out, '--output-text-symbols', TARGET,
            '-F', os.path.join(TARGET, 'resources.ap_')]
    assets = os.path.join(ROOT, 'src', 'main', 'assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    result = subprocess.run(cmd, capture_output=True, text=True)
    if result.returncode != 0:
        sys.stderr.write(result.stdout + result.stderr)
        sys.exit(result.returncode)

    merged = read_symbols(os.path.join(TARGET, 'R.txt'))
    done = {APP_PACKAGE} | set(EXTRA_PACKAGES) | FIXED_R_PACKAGES
    for package, symbols in libraries:
        if package not in done:
            done.add(package)
            write_library_r(package, read_symbols(symbols), merged, r_out)

    config_dir = os.path.join(test_classes, 'com', 'android', 'tools')
    os.makedirs(config_dir, exist_ok=True)
    with open(os.path.join(config_dir, 'test_config.properties'), 'w') as f:
        f.write('android_merged_manifest=%s\n' % os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml'))
        f.write('android_resource_apk=%s\n' % os.path.join(TARGET, 'resources.ap_'))
        f.write('android_custom_package=%s\n' % APP_PACKAGE)


if __name__ == '__main__':
    main()
