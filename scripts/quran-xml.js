// Writes the app's six Quran text resources, in Tanzil's layout (quran > sura index name > aya
// index text), from the npm package quran-json (CC-BY-4.0). Run by the build:
//   node scripts/quran-xml.js <npm prefix holding quran-json> <generated res folder>
const fs = require('fs'), path = require('path');
const dist = path.join(process.argv[2], 'node_modules/quran-json/dist');
const out = path.join(process.argv[3], 'xml');
const esc = s => s.replace(/&/g, '&amp;').replace(/"/g, '&quot;').replace(/</g, '&lt;');

// field null writes every sura and aya with empty text: no registry serves that language.
function write(name, file, field) {
  const suras = require(path.join(dist, file)).map(s => `<sura index="${s.id}" name="${esc(s.name)}">`
      + s.verses.map(v => `<aya index="${v.id}" text="${field ? esc(v[field]) : ''}"/>`).join('') + '</sura>');
  fs.writeFileSync(path.join(out, name + '.xml'), '<?xml version="1.0" encoding="utf-8"?>\n<quran>\n' + suras.join('\n') + '\n</quran>\n');
}

fs.mkdirSync(out, {recursive: true});
write('quran_uthmani', 'quran.json', 'text');
write('english_translation', 'quran_en.json', 'translation');
write('urdu_translation_ahmed_raza_khan', 'quran_ur.json', 'translation');
write('indonesian_bhasha_trans', 'quran_id.json', 'translation');
write('english_transliteration', 'quran_transliteration.json', 'transliteration');
write('malay', 'quran.json', null);
