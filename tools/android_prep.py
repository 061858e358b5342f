#!/usr/bin/env python3
"""Build step (Maven, generate-sources): unpacks the aar libraries and makes R with Debian's aapt.

Each aar in target/aars gives its classes.jar and libs/*.jar to target/classes (kotlin_module files kept) and its
res/ and manifest package to aapt. Library resources newer than aapt 1 reads (API 29) are mended on the way; see
../shared/DESIGN.md "Build facts". aapt writes every R class to target/generated-sources/r and the resources to
target/resources.ap_, which Robolectric loads.
"""
import glob, os, re, shutil, subprocess, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, 'target')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'


def unpack_classes(jar, out):
    with zipfile.ZipFile(jar) as z:
        for n in z.namelist():
            if n.endswith('/') or n.endswith('module-info.class') or n.startswith('META-INF/versions/') \
                    or re.match(r'META-INF/[^/]+\.(SF|RSA|DSA|MF)$', n):
                continue
            dest = os.path.join(out, n)
            os.makedirs(os.path.dirname(dest), exist_ok=True)
            with open(dest, 'wb') as f:
                f.write(z.read(n))


def mend_values(text):
    text = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id\s+name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<macro\s+name="[^"]+"\s*>.*?</macro>', '', text, flags=re.S)
    text = re.sub(r'<dimen\s+name="([^"]+)"\s*>\s*([-\d.]+%p?)\s*</dimen>',
                  r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
    text = re.sub(r'(<attr\s+)format="[^"]*"\s+(name="android:[^"]+")', r'\1\2', text)
    text = re.sub(r'(<attr\s+name="android:[^"]+")\s+format="[^"]*"', r'\1', text)

    def one_attr_each(m):
        seen = set()

        def first(a):
            if a.group(1) in seen:
                return ''
            seen.add(a.group(1))
            return a.group(0)
        return re.sub(r'<attr\s+name="([^"]+)"(?:\s*/>|[^/]*?>.*?</attr>)', first, m.group(0), flags=re.S)
    text = re.sub(r'<declare-styleable\b.*?</declare-styleable>', one_attr_each, text, flags=re.S)
    return text


def mend(src, dest, macros):
    for d in sorted(os.listdir(src)):
        m = re.search(r'-v(\d+)(-|$)', d)
        if m and int(m.group(1)) >= 30:
            continue
        os.makedirs(os.path.join(dest, d), exist_ok=True)
        for name in os.listdir(os.path.join(src, d)):
            s, o = os.path.join(src, d, name), os.path.join(dest, d, name)
            if not name.endswith('.xml'):
                shutil.copyfile(s, o)
                continue
            text = open(s, encoding='utf-8').read()
            for k, v in macros.items():
                text = text.replace('@macro/' + k + '"', v + '"').replace('@macro/' + k + '<', v + '<')
            if d.startswith('values'):
                text = mend_values(text)
            if d.startswith('layout'):
                text = text.replace('"@id/', '"@+id/')
            text = re.sub(r'\s+android:lStar="[^"]*"', '', text)
            text = re.sub(r'<attr\s+name="android:lStar"\s*/>', '', text)
            open(o, 'w', encoding='utf-8').write(text)


def app_res():
    """The app's res as aapt 1 reads it: the graphs of res/navigation go in as res/xml files (NavInflater reads any
    XML resource, R.navigation is not used), and forward "@id/" references become "@+id/" as in the libraries' layouts."""
    res = os.path.join(ROOT, 'src/main/res')
    out = os.path.join(T, 'app-res')
    shutil.rmtree(out, ignore_errors=True)
    shutil.copytree(res, out)
    nav = os.path.join(out, 'navigation')
    if os.path.isdir(nav):
        os.makedirs(os.path.join(out, 'xml'), exist_ok=True)
        for name in os.listdir(nav):
            shutil.move(os.path.join(nav, name), os.path.join(out, 'xml', name))
        os.rmdir(nav)
    for f in glob.glob(os.path.join(out, '*', '*.xml')):
        if os.path.basename(os.path.dirname(f)).startswith('values'):
            continue
        text = open(f, encoding='utf-8').read()
        mended = text.replace('@navigation/', '@xml/').replace('"@id/', '"@+id/')
        if mended != text:
            open(f, 'w', encoding='utf-8').write(mended)
    return out


def main():
    classes = os.path.join(T, 'classes')
    x = os.path.join(T, 'aar-x')
    shutil.rmtree(x, ignore_errors=True)
    os.makedirs(classes, exist_ok=True)
    packages, resdirs, assets = [], [], []
    for aar in sorted(glob.glob(os.path.join(T, 'aars', '*.aar'))):
        d = os.path.join(x, os.path.basename(aar)[:-4])
        with zipfile.ZipFile(aar) as z:
            z.extractall(d)
        for jar in [os.path.join(d, 'classes.jar')] + glob.glob(os.path.join(d, 'libs', '*.jar')):
            if os.path.exists(jar):
                unpack_classes(jar, classes)
        manifest = open(os.path.join(d, 'AndroidManifest.xml'), encoding='utf-8').read()
        pkg = re.search(r'package="([^"]+)"', manifest).group(1)
        if os.path.isdir(os.path.join(d, 'assets')):
            assets.append(os.path.join(d, 'assets'))
        res = os.path.join(d, 'res')
        if os.path.isdir(res) and os.listdir(res):
            macros = {}
            for f in glob.glob(os.path.join(res, 'values*', '*.xml')):
                for k, v in re.findall(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>', open(f, encoding='utf-8').read(), re.S):
                    macros[k] = v.strip()
            mended = os.path.join(d, 'res-mended')
            mend(res, mended, macros)
            resdirs.append(mended)
            if pkg not in packages and pkg != 'edu.fendatix.monashmobile':
                packages.append(pkg)
    gen = os.path.join(T, 'generated-sources', 'r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', os.path.join(ROOT, 'src/main/AndroidManifest.xml'),
           '-S', app_res()]
    for r in resdirs:
        cmd += ['-S', r]
    for a in assets:
        cmd += ['-A', a]
    cmd += ['-I', FRAMEWORK, '-J', gen, '--extra-packages', ':'.join(packages), '-F', os.path.join(T, 'resources.ap_')]
    subprocess.run(cmd, check=True)
    for r in glob.glob(os.path.join(gen, '**', 'R.java'), recursive=True):
        text = open(r, encoding='utf-8').read()
        if 'int ColorStateListItem_lStar' in text and 'ColorStateListItem_android_lStar' not in text:
            text = re.sub(r'(public static (?:final )?int ColorStateListItem_lStar\s*=\s*\w+;)',
                          r'\1\n        public static final int ColorStateListItem_android_lStar = ColorStateListItem_lStar;', text)
            open(r, 'w', encoding='utf-8').write(text)


if __name__ == '__main__':
    main()
